/*
 * Offers a static initialize entry point that takes an Android Context; its body is empty, so
 * calling it has no effect.
 */
package com.zenbevio.launch;

import android.content.Context;

public class Bootstrap {
    public static void initialize(Context context) {
    }
}
