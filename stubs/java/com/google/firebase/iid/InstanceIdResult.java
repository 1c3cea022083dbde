// Stand-in for Firebase's InstanceIdResult, part of a push service not served by the Maven
// registry in a usable form.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
