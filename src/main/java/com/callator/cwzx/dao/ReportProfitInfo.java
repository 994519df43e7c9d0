package com.callator.cwzx.dao;

/**
 * 利润表：与资金流水同样的报表项目（名称、本期金额、本年累计，一级项目下的明细项目）
 */
public class ReportProfitInfo extends ReportMoneyBean {
}
