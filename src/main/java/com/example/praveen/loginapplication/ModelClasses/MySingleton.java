/*
 * Keeps one Volley request queue for the whole app: the first getInstances call creates the holder
 * and its queue, later calls return the same holder, and screens add requests through
 * addToRequestque.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingleton {

    private static MySingleton mInstances;
    private RequestQueue requestQueue;
    private static Context mCtx;

    private MySingleton( Context context){
        mCtx=context;
        requestQueue=getRequestQueue();

    }



    /**
     * Synchronized so two threads calling at once cannot create two holders; the context passed on
     * any later call is ignored.
     */
    public static synchronized MySingleton getInstances(Context context)
    {
        if (mInstances == null)
        {
            mInstances = new MySingleton(context);
        }
        return mInstances;
    }

    public<T> void addToRequestque(Request<T> request)
    {
        requestQueue.add(request);
    }

    public RequestQueue getRequestQueue()
    {
        if (requestQueue == null)
        {
          requestQueue= Volley.newRequestQueue(mCtx.getApplicationContext());
        }
        return requestQueue;
    }
}
