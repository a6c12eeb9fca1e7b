/*
 * Reuses androidx FileProvider unchanged under its own class name.
 */
package com.dorreza.jianzaoshi.utils;

import androidx.core.content.FileProvider;

public class UpFileProvider  extends FileProvider {
}
