package com.brametra.magic_star.twophase.model;

/**
 * One partner of a fame.
 */
public class PartnerModel {

    public PartnerModel() {
    }
}
