/*
 * Serializable description of one work-order template type. It holds its name, sort, status and
 * audit fields, with no logic.
 */
package com.galnevan.api.result;

import java.io.Serializable;

public class TaskOrderTypeResult implements Serializable {

    public String createBy;
    public String createDate;
    public String dataStatus;
    public String id;
    public String ordermodelName;
    public String remarks;
    public String sort;
    public String status;
    /**
     * The only numeric field; the others, dates and sort included, are kept as strings.
     */
    public int type;
    public String updateBy;
    public String updateDate;
    public String version;

}
