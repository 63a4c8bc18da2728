package com.misaza.qyg.entity;

import java.io.Serializable;

/**
 * The app's configuration from common/getConfig, kept by Storage.savePZ.
 */
public class PZInfo implements Serializable {
}
