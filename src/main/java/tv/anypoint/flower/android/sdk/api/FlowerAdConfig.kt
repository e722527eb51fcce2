package tv.anypoint.flower.android.sdk.api

/**
 * # FlowerAdConfig
 * Flower Ad 처리에 대한 Config 정보 입니다.
 */
interface FlowerAdConfig
