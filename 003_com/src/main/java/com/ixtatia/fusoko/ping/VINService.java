/*
 * Adds nothing to AbstractAdditionalService; only its type differs.
 */
package com.ixtatia.fusoko.ping;

public class VINService extends AbstractAdditionalService {

}
