/*
 * Runnable that forces the stored player to respawn when the scheduler runs it. Building one also
 * increments PlayerDeathListener.pendingRespawns whenever ConfigFiles.version is nonzero.
 */
package es.quanelix.FFA.Events;

import es.quanelix.FFA.Util.ConfigFiles;

import org.bukkit.entity.Player;

class RespawnTask
    implements Runnable
  {
    final PlayerDeathListener listener;
    private final Player player;
    
    RespawnTask(PlayerDeathListener instance, Player p)
    {
      int flag = PlayerDeathListener.pendingRespawns;
      this.listener = instance;
      this.player = p;
      if (ConfigFiles.version != 0) {
        PlayerDeathListener.pendingRespawns = flag + 1;
      }
    }
    
    @Override
    public void run()
    {
      this.player.spigot().respawn();
    }
  }
