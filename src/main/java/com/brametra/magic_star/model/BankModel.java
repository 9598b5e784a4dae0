package com.brametra.magic_star.model;

/**
 * A bound withdraw account. type tells a bank card from the Alipay/WeChat accounts, whose
 * account name is in backup.
 */
public class BankModel {
    private int id;
    private int type;
    private String bank_name;
    private String card_id;
    private String backup;

    public BankModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }
}
