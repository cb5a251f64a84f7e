package com.example.praveen.loginapplication.ModelClasses;

class PFApplicationEntryClosure20x2 implements Runnable {
    final PFApplicationEntry$20 outer;

    PFApplicationEntryClosure20x2(PFApplicationEntry$20 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
    }
}
