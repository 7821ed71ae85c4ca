// Replacement for MaterialShowcaseView (not served): the settings a showcase sequence takes, here only the pause between its items.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay = 0;

    /** Milliseconds to wait before each showcase item of a sequence is shown. */
    public void setDelay(long delayMillis) {
        this.delay = Math.max(0, delayMillis);
    }

    public long getDelay() {
        return delay;
    }
}
