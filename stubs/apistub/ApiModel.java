// Stand-in for the app's API server: the in-memory records behind ApiServer. Field names follow
// the app's beans (User/FriendEntity, PetHomeEntity, PetEntity); transient fields stay on the server.
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ApiModel {

    private ApiModel() {
    }

    static final class Account {
        int id;
        String nickName;
        String randomId;
        int sex;
        String head = "";
        String headBig = "";
        String headSmall = "";
        int houseId;
        String deviceCode;
        int sys = 2;
        long createDt;
        long updateDt;

        transient String wxBind;
        transient String qqBind;
        transient final Set<Integer> friends = new LinkedHashSet<>();
        transient final Set<Integer> tasks = new LinkedHashSet<>();
        transient String deviceToken;
        transient String componentsInfo;
        transient boolean friendIsOn = true;
        transient boolean joinIsOn = true;
        transient boolean statusIsOn = true;
        transient boolean careIsOn = true;
        transient String settingsId;
        transient long coins;
        // MoodEntity: moodImageUrl, moodName, stateImageUrl, stateName
        transient JsonObject mood;
    }

    static final class House {
        int id;
        String name;
        long createDt;
        int days;
        List<Pet> voPets = new ArrayList<>();

        transient int owner;
        transient final Set<Integer> members = new LinkedHashSet<>();
        transient int moodValue = 100;
        transient int totalMoodValue = 100;
    }

    static final class Pet {
        int id;
        int houseId;
        int petId;
        String name;
        Boolean isUsed = true;
        Boolean isSelected = true;
        int food = 100;
        int maxFood = 100;
        int water = 100;
        int maxWater = 100;
        int health = 100;
        int maxHealth = 100;
        long createDt;
        long updateDt;
    }

    static final class Order {
        String id;
        int userId;
        String goodsId;
        String type;
        boolean paid;
    }

    static final class Session {
        final String token;
        final int userId;
        final String loginType;

        Session(String token, int userId, String loginType) {
            this.token = token;
            this.userId = userId;
            this.loginType = loginType;
        }
    }
}
