package com.example.praveen.loginapplication.ModelClasses;

class SalaryDetailsRunnable  implements Runnable {
    final Salarydetails$9 outer;

    SalaryDetailsRunnable(Salarydetails$9 salarydetails) {
        this.outer = salarydetails;
    }

    public void run() {
    }
}
