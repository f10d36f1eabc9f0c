// Stand-in for Play In-App Review: a granted review request.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
