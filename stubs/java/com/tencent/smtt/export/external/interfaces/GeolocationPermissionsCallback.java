// Stand-in for Tencent X5 WebView (com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback): the
// answer to a page's location request, handed on to android.webkit.GeolocationPermissions.Callback.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {

    void invoke(String origin, boolean allow, boolean retain);
}
