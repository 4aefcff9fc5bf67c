/*
 * Adds an Evaluation and its count to every Product field, and inherits Product's shallow clone.
 */
package com.bratelor.promise.server.bean;

import com.bratelor.promise.server.req.Evaluation;

import java.io.Serializable;

public class ProductDetail extends Product implements Serializable {
    private Evaluation evaluation;
    private long evaluationNum;

    public Evaluation getEvaluation() {
        return evaluation;
    }

    public long getEvaluationNum() {
        return evaluationNum;
    }
}
