// Stand-in for the Audience Network SDK's AdError (not served by any registry): the error type of the
// listeners; the stand-ins never report one, and the app reads nothing from it.
package com.facebook.ads;

public class AdError {
}
