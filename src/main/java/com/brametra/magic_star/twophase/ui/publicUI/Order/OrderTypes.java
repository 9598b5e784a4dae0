/*
 * Holds three public static integer order-type codes, numbered 1 to 3.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

public class OrderTypes {
    public static int ORDER_TYPE_1 = 1;
    public static int ORDER_TYPE_2 = 2;
    public static int ORDER_TYPE_3 = 3;
}
