/*
 * Read-only record of one vehicle: name, type, licence plate, service life and id, all as strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class CarMessageEntity implements Serializable {
    private String name;
    private String type;
    private String licensePlate;
    /**
     * serviceLife is unparsed text; its unit and format are whatever the reply contains.
     */
    private String serviceLife;
    private String id;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getServiceLife() {
        return serviceLife;
    }

    public String getId() {
        return id;
    }
}
