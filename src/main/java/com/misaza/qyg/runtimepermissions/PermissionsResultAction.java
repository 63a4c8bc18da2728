package com.misaza.qyg.runtimepermissions;

/**
 * Told once when every requested permission is granted, or at the first denied one.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
