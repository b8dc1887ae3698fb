/*
 * A package-private Runnable that, when run, ends the whole process with exit status zero.
 */
package com.zenbevio.launch;

final class ExitRunnable implements Runnable {

    @Override
    public void run() {
        System.exit(0);
    }

}
