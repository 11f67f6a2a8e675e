// Stand-in for the consent service's ConsentForm; none is ever loaded here.
package com.google.android.ump;

public interface ConsentForm {
}
