package com.zallevia.mobile.domain;

import java.io.Serializable;

/**
 * 支付信息
 * 
 *
 */
public class PayIndent implements Serializable {

}
