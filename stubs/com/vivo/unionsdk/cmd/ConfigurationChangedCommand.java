// Stand-in for the vivo union SDK's command that tells its server of a configuration change (the
// SDK is not served by any registry here).
package com.vivo.unionsdk.cmd;

public class ConfigurationChangedCommand {
}
