package com.example.praveen.loginapplication.ModelClasses;

class IncometaxDetailsClosure17x2 implements Runnable {
    final IncometaxDetails$17 owner;

    IncometaxDetailsClosure17x2(IncometaxDetails$17 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
