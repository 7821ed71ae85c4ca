/*
 * Plain data holder for one product record, with a getter and a setter for each field and no logic
 * or validation.
 */
package com.cytezo.paybingo.Retailer;

public class Products {
    /**
     * Every field is a String, including IsActive and AddedOn, so callers compare or parse text
     * rather than booleans or dates.
     */
    private String AddedOn;
    private String IsActive;
    private String PayBingoProdCode;
    private String ProdCategory;
    private String ProdKey;
    private String ProdName;
    private String ProdSource;
    private String ProdType;
    private String ProductMajor;

    /**
     * The empty constructor leaves every field null until its setter is called, so a getter
     * returns null for anything never set.
     */
    public Products() {
    }

    /**
     * Each setter stores the value as given, with no trimming or null check, and overwrites any
     * earlier value.
     */
    public void setAddedOn(String addedOn) {
        AddedOn = addedOn;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setPayBingoProdCode(String payBingoProdCode) {
        PayBingoProdCode = payBingoProdCode;
    }

    public void setProdCategory(String prodCategory) {
        ProdCategory = prodCategory;
    }

    public void setProdKey(String prodKey) {
        ProdKey = prodKey;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public void setProdSource(String prodSource) {
        ProdSource = prodSource;
    }

    public void setProdType(String prodType) {
        ProdType = prodType;
    }

    public void setProductMajor(String productMajor) {
        ProductMajor = productMajor;
    }

    public String getAddedOn() {
        return AddedOn;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getPayBingoProdCode() {
        return PayBingoProdCode;
    }

    public String getProdCategory() {
        return ProdCategory;
    }

    public String getProdKey() {
        return ProdKey;
    }

    public String getProdName() {
        return ProdName;
    }

    public String getProdSource() {
        return ProdSource;
    }

    public String getProdType() {
        return ProdType;
    }

    public String getProductMajor() {
        return ProductMajor;
    }
}
