// Stand-in for Firebase Authentication: a provider's credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
