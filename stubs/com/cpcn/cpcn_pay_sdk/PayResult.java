// Stand-in for the payment service's result: paid or not.
package com.cpcn.cpcn_pay_sdk;

public class PayResult {
    private final boolean paid;

    public PayResult(boolean paid) {
        this.paid = paid;
    }

    public boolean isPaid() {
        return paid;
    }

    @Override
    public String toString() {
        return paid ? "支付成功" : "支付未完成";
    }
}
