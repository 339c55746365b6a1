/*
 * Tags an additional service with one CEBAS_TYPE fixed at construction, readable inside the
 * package through the final type field.
 */
package com.ixtatia.fusoko.ping;

public class CebasService extends AbstractAdditionalService
{
    public enum CEBAS_TYPE
    {
        SecuredDateTime,
        TickCount,
        SharedSecretHash,
        PDUKeyChecksum,
        Backend_CA_Certificate_Identification_Read
    }
    
    final CEBAS_TYPE type;
    
    public CebasService(CEBAS_TYPE type)
    {
        this.type= type;
    }
}
