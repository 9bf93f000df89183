/*
 * Runs a single worker thread that sleeps in 5-second steps until the shared static stopping flag
 * is set; restart stops and joins any previous worker before starting a new one.
 */
package unnamed;

import javax.microedition.lcdui.Display;

public final class UpdateThread implements Runnable {

	private static volatile boolean stopping = true;
	private Thread worker = null;

	public UpdateThread(Display display) {
		restart();
	}

	public final void restart() {
		stopping = true;
		try {
			if (worker != null) {
				// Blocks until the old loop sees stopping, which can take up to one 5-second
				// sleep.
				worker.join(); // wait for thread to die
			}
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}

		stopping = false;
		worker = new Thread(this);
		worker.start();
	}

	public final void run() {
		while (!stopping) {
			try {
				Thread.sleep(5000);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
