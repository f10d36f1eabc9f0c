// Stand-in for Google Play services Tasks: hears that a task failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
