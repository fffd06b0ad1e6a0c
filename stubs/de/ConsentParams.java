// Stands in for the User Messaging Platform's ConsentRequestParameters (renamed de.ConsentParams in this build).
package de;

public final class ConsentParams {

    public ConsentParams(Builder builder) {
    }

    public static final class Builder {
    }
}
