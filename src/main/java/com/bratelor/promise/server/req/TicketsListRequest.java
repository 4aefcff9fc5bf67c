/*
 * A paged ticket list request filtered by ticketStatus. An unset value is 0, which its comment
 * marks as all tickets.
 */
package com.bratelor.promise.server.req;

import com.bratelor.promise.server.req.base.PaginationRequest;

import java.io.Serializable;

public class TicketsListRequest extends PaginationRequest implements Serializable {
    private int ticketStatus;    // 0全部，1 普通票， 2免费票
    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }
}
