package com.example.praveen.loginapplication.ModelClasses;

import com.android.volley.Response;

import org.json.JSONObject;

class PensionClosure7x2 implements Runnable {
    final Response.Listener<JSONObject> outer;

    PensionClosure7x2(Response.Listener<JSONObject> listener)
    {
        this.outer = listener;
    }


    @Override
    public void run()
    {
    }
}
