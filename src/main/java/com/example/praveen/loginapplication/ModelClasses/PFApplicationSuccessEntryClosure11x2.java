package com.example.praveen.loginapplication.ModelClasses;

class PFApplicationSuccessEntryClosure11x2 implements Runnable {

    final Thread outer;

    PFApplicationSuccessEntryClosure11x2(Thread o) {
        outer = o;
    }

    @Override
    public void run() {

    }
}
