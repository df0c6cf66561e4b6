package com.privenex.office;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface BranoVexOpenInfoInterface$TextOpenInfoInterface {
}
