package com.talviria.qadx.model

/**
 *
 * @param countIntegral Int 今日成长总数
 * @param iconUrl String 当前等级图标
 * @param maxGrowthValue Int 当前等级最大成长值
 * @param minGrowthValue Int 当前等级最小成长值
 * @param rankName String 当前等级名称
 * @param rateValue Int 当前等级值的百分比
 * @param sumIntegral Int 累计总成长值
 * @param userGrowthValue Int 当前用户成长值
 * @param userRank Int 成长会员等级对应积分
 */
data class LntegratingthebasicBean(
    val countIntegral: Int = 0,
    val iconUrl: String = "",
    val maxGrowthValue: Int = 0,
    val minGrowthValue: Int = 0,
    val rankName: String = "",
    val rateValue: Int = 0,
    val sumIntegral: Int = 0,
    val userGrowthValue: Int = 0,
    val userRank: Int = 0
)
