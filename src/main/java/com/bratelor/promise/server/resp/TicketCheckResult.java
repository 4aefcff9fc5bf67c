/*
 * A serializable type that declares no fields or methods of its own.
 */
package com.bratelor.promise.server.resp;

import java.io.Serializable;

public class TicketCheckResult implements Serializable {
}
