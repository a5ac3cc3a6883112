// Stand-in for the Audience Network SDK's Ad (not served by any registry): the type handed to ad listeners.
package com.facebook.ads;

public interface Ad {
}
