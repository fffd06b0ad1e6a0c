package callbacks;

public interface PriceCallback {
    /**
     * The only method; it takes no arguments and returns nothing.
     */
    void onDtPrice();
}
