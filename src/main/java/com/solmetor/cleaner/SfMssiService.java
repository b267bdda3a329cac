/*
 * Service with no members; all behaviour comes from BaseService.
 */
package com.solmetor.cleaner;

public class SfMssiService extends BaseService {
}
