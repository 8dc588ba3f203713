/*
 * Plain holder for three address strings. Each is null until its setter runs, and nothing checks
 * or formats them.
 */
package stone.user;

/**
 * Merchant address as the terminal manager sends it.
 */
public class Address {
    private String street;
    private String neighborhood;
    private String distric;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getDistric() {
        return distric;
    }

    public void setDistric(String distric) {
        this.distric = distric;
    }
}
