// Stand-in for the analytics account types.
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType {
        REGISTERED
    }
}
