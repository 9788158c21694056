/*
 * Pairs a product name with an int image value behind plain getters and setters.
 */
package com.bradarel.organicfood;

public class ProductItem {
	
	private String productName;
	private int productImage;
	
	// --- Constructors
	
	public ProductItem(){
		
		// this is empty
		
	}

	/**
	 * Both values are stored exactly as passed, with no checks.
	 */
	public ProductItem(String productName, int productImage) {
		super();
		this.productName = productName;
		this.productImage = productImage;
	}
	
	///************* Getter/Setter
	
	public String getproductName() {
		return productName;
	}
	
	public int getproductImage() {
		return productImage;
	}

	public void setproductName(String productName) {
		this.productName = productName;
	}

	public void setproductImage(int productImage) {
		this.productImage = productImage;
	}	
	

}
