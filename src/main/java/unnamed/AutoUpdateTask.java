/*
 * Timer task that, when built with refreshing true and the chart is not busy, sets the updating
 * status and flag, redraws the chart, then clears the status.
 */
package unnamed;

import java.util.TimerTask;

public final class AutoUpdateTask extends TimerTask
{
    private final ChartScreen canvas;
    private boolean refreshing;

    public AutoUpdateTask(ChartScreen canvas, boolean refreshing)
    {
	this.canvas = canvas;
	this.refreshing = refreshing;
    }

    public final void run()
    {
	if(this.refreshing && !this.canvas.busy)
	{
	    this.canvas.setStatus("Updating...");
	    this.canvas.setUpdating(true);
	    this.canvas.redraw(true);
	    this.canvas.setStatus("");
	}
    }
}
