/*
 * Holds one recharge-attempt row as plain Strings. The reader fills it one column at a time
 * through the setters. The class has no getters and no checks, so every field stays null until it
 * is set.
 */
package com.cytezo.paybingo;

/**
 * One row of the local APPLOG table (a recharge attempt), as read by Sql.GetAllAppLog.
 */
public class AppLogDetails {
    /**
     * The row's key is kept as text, like every other column.
     */
    private String ID;
    private String Mobile;
    private String PrePost;
    private String Operator;
    private String TopSpecial;
    private String Amount;
    private String Response;
    private String Date;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPrePost(String prePost) {
        PrePost = prePost;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public void setTopSpecial(String topSpecial) {
        TopSpecial = topSpecial;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public void setDate(String date) {
        Date = date;
    }
}
