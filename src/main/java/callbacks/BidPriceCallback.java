package callbacks;

public interface BidPriceCallback {
    /**
     * The one method implementers supply; it takes no arguments and returns nothing.
     */
    void onBdPrice();
}
