package com.torlanix.product

/**
 * Holds no state or members; the factory only passes it through to SalePageRepo.
 */
class ProductSpecChartRepository
