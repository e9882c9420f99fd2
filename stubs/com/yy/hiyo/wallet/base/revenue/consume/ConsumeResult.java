// Stand-in for the host app's wallet: a completed in-game payment.
package com.yy.hiyo.wallet.base.revenue.consume;

public class ConsumeResult {
}
