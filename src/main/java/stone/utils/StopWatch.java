package stone.utils;

/**
 * Measures one operation. Stopping does not reset the start, so each call gives the time since
 * startCount.
 */
public class StopWatch {

    private long start;

    public void startCount() {
        start = System.currentTimeMillis();
    }

    public String stopCountAndGetTime() {
        // Before any startCount, start is 0 and the result is the full epoch time.
        return (System.currentTimeMillis() - start) + " ms";
    }
}
