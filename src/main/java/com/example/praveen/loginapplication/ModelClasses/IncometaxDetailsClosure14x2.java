package com.example.praveen.loginapplication.ModelClasses;

class IncometaxDetailsClosure14x2 implements Runnable {
    final IncometaxDetails$14 owner;

    IncometaxDetailsClosure14x2(IncometaxDetails$14 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
