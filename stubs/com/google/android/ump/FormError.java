// Stand-in for the consent service's FormError, the reason given when a form fails; it keeps
// nothing, since nothing here reads it.
package com.google.android.ump;

public class FormError {
    public FormError(int errorCode, String message) {
    }
}
